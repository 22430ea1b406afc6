/*
 * Posted on the default EventBus once a login has finished, so open screens refresh their user data.
 */
package com.garlelio.translate.events

class LoginSuccessEvent
