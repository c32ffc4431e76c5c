/*
 * Sends weather and air-quality data to the connected device over Bluetooth. Each method silently
 * does nothing while the device is disconnected. Otherwise it encodes its data into byte arrays
 * with extension functions and sends each array through requestHex. Live weather and air quality
 * are sent as one array. Daily and hourly lists can give several arrays, which are sent in list
 * order.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.ext.dailyToBleListArray
import com.obdevex.aizo.ext.hourlyToBleListArray
import com.obdevex.aizo.ext.toBleArray
import com.obdevex.aizo.sdk.bean.AirQuality
import com.obdevex.aizo.sdk.bean.WeatherDaily
import com.obdevex.aizo.sdk.bean.WeatherHourly
import com.obdevex.aizo.sdk.bean.WeatherLive

class WeatherHelp(val aizoBtCommend: AizoBtCommend) :
    BaseBeHelp(aizoBtCommend) {
    fun sendWeatherLive(weatherLive: WeatherLive?) {
        if (!aizoBtCommend.isConnect) {
            return
        }
        aizoBtCommend.requestHex(weatherLive.toBleArray())
    }

    fun sendWeatherDaily(dailyList: List<WeatherDaily>?) {
        if (!aizoBtCommend.isConnect) {
            return
        }
        // Each encoded chunk goes out as its own request.
        dailyList.dailyToBleListArray().forEach(aizoBtCommend::requestHex)
    }

    fun sendWeatherHourly(hourlyList: List<WeatherHourly>?) {
        if (!aizoBtCommend.isConnect) {
            return
        }
        hourlyList.hourlyToBleListArray().forEach(aizoBtCommend::requestHex)
    }

    fun sendAirQuality(airQuality: AirQuality) {
        if (!aizoBtCommend.isConnect) {
            return
        }
        aizoBtCommend.requestHex(airQuality.toBleArray())
    }
}
