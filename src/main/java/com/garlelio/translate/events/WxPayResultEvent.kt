/*
 * Posted on the default EventBus with a WeChat Pay result: result 0 is a finished payment, any
 * other value a failure or cancel explained by reason.
 */
package com.garlelio.translate.events

class WxPayResultEvent(val result: Int, val reason: String?)
