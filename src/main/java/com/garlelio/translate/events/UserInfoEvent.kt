/*
 * Posted on the default EventBus whenever the stored user profile changes (refreshed or cleared).
 */
package com.garlelio.translate.events

class UserInfoEvent
