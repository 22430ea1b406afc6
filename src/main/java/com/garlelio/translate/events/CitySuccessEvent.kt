/*
 * Posted on the default EventBus once the city of the device's IP address is known.
 */
package com.garlelio.translate.events

class CitySuccessEvent
