package com.welderio.common.api

/**
 * The module's main Retrofit service; the hotel booker form holds one (PersonalDetailsForm), and
 * its lookups go through CountriesApi, AreasApi and CitiesApi.
 */
interface MainService
