/*
 * Holds the current weather, which is null until set; its numbers default to zero.
 */
package com.lorvaria.cleaner.data

/**
 * The weather of the located place.
 */
class WeatherBean {
    var currentWeather: CurrentWeatherDTO? = null

    class CurrentWeatherDTO {
        var skyconType: String? = null
        var skycon: String? = null
        var temperature: Int = 0
        var min: Int = 0
        var max: Int = 0
    }
}
