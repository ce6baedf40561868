/*
 * Holds a province and a city, both null until set.
 */
package com.lorvaria.cleaner.data

/**
 * A located address.
 */
class AddressBean {
    var province: String? = null
    var city: String? = null
}
