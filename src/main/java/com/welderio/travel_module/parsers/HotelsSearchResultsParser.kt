/*
 * Turns a hotel search JSON response into a HotelsList. parse reads the search code and the
 * "results" object under "hotels", first building two lookup tables: type code to type name, and
 * hotel code to HotelDetails. It then treats every other key in results as a hotel entry and takes
 * price, currency, refundability and rooms from that entry's first product. Name, stars, address,
 * image and type name come from the lookups. Any exception stops parsing, is printed, and the
 * hotels added so far are returned, so one malformed entry drops itself and every hotel not yet
 * reached.
 */
package com.welderio.travel_module.parsers

import com.meltavio.janarewards.travel_module.models.HotelsList
import org.json.JSONArray
import org.json.JSONObject

object HotelsSearchResultsParser {

    fun parse(hotelsResponse: String): HotelsList {
        val response = HotelsList()
        try {
            val hotelsObject = JSONObject(hotelsResponse).getJSONObject("hotels")
            val searchCode = hotelsObject.getString("code")

            val results = hotelsObject.getJSONObject("results")
            val hotelTypesArray: JSONArray = results.getJSONArray("hotel_types")
            val hotelTypes = parseHotelTypes(hotelTypesArray)

            val hotelDetailsObject: JSONObject = results.getJSONObject("hotel_details")
            val hotelDetails = parseHotelDetails(hotelDetailsObject)

            // Every key in "results" other than the two lookup tables is a hotel entry
            for (k in results.keys()) {
                if (k == "hotel_types" || k == "hotel_details") continue

                val hotelObject = results.getJSONObject(k)
                val hotelCode = hotelObject.getString("hotel_code")
                val destinationCode = hotelObject.getString("destination_code")

                val productsArray = hotelObject.getJSONArray("products")

                // Only the first product is read. An empty products array or a non-numeric price
                // throws, and the outer catch then ends the whole parse.
                val totalPrice = productsArray.getJSONObject(0).getString("price").toFloat()
                val currencyCode = productsArray.getJSONObject(0).getString("currency")

                val isNonRefundable =
                    try {
                        // optBoolean yields false when "nonrefundable" is absent or not
                        // boolean-like, so a missing flag counts as refundable.
                        productsArray.getJSONObject(0).optBoolean("nonrefundable")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        false
                    }

                val rooms: MutableList<HotelsList.Hotel.Room>
                rooms = parseRooms(productsArray.getJSONObject(0).getJSONArray("rooms"))

                // A hotel code with no entry in hotel_details still produces a hotel, with stars 0
                // and empty name, address, image and type.
                val hotel = HotelsList.Hotel(searchCode = searchCode,
                    destinationCode = destinationCode,
                    hotelCode = hotelCode,
                    totalPrice = totalPrice,
                    currencyCode = currencyCode,
                    stars = hotelDetails[hotelCode]?.stars ?: 0,
                    hotelName = hotelDetails[hotelCode]?.name ?: "",
                    hotelAddress = hotelDetails[hotelCode]?.address ?: "",
                    imageLink = hotelDetails[hotelCode]?.image ?: "",
                    type = if (hotelDetails[hotelCode]?.type != null) {
                        // The detail's type is a code looked up in the hotel types table. An
                        // unknown code falls back to an empty string.
                        hotelTypes[hotelDetails[hotelCode]?.type] ?: ""
                    } else "",
                    nonRefundable = isNonRefundable,
                    rooms = rooms)
                response.list.add(hotel)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return response
    }

    /**
     * Maps each type's "code" to its "name". If a code repeats, the later entry overwrites the
     * earlier one.
     */
    private fun parseHotelTypes(hotelTypes: JSONArray): HashMap<String, String> {
        val result = hashMapOf<String, String>()
        val list = (0 until hotelTypes.length()).map { hotelTypes.getJSONObject(it) }
        list.forEach { hotelType ->
            val code = hotelType.getString("code")
            val value = hotelType.getString("name")
            result[code] = value
        }
        return result
    }

    /**
     * Keys of hotel_details are hotel codes, matched against each entry's hotel_code in parse.
     * Absent text fields become empty strings.
     */
    private fun parseHotelDetails(hotelDetails: JSONObject): HashMap<String, HotelDetails> {
        val result = hashMapOf<String, HotelDetails>()
        val hotelDetailKeys = hotelDetails.keys()
        hotelDetailKeys.forEach { key ->
            val hotelObj = hotelDetails.getJSONObject(key)

            // Stars that are missing or an empty string count as 0. getDouble also accepts numeric
            // strings, so "3.5" gives 3.5, which toInt below truncates to 3.
            val stars = if (hotelObj.has("stars") && hotelObj.getString("stars") != "") {
                hotelObj.getDouble("stars")
            } else 0.0

            val imageUrl = if (hotelObj.has("image")) hotelObj.getString("image") else ""
            val name = if (hotelObj.has("name")) hotelObj.getString("name") else ""
            val type = if (hotelObj.has("type")) hotelObj.getString("type") else ""
            val address = if (hotelObj.has("address")) hotelObj.getString("address") else ""

            val hotelDetailsObj = HotelDetails(stars.toInt(), imageUrl, name, type, address)
            result[key] = hotelDetailsObj
        }
        return result
    }

    private fun parseRooms(roomsArray: JSONArray): MutableList<HotelsList.Hotel.Room> {
        val result = mutableListOf<HotelsList.Hotel.Room>()

        val roomList = (0 until roomsArray.length()).map { roomsArray.getJSONObject(it) }
        roomList.forEach { room ->
            val roomType = room.getString("room_type")
            val roomCategory = room.getString("room_category")
            val roomDesc = room.getString("room_description")

            val prices = mutableListOf<Pair<String, Float>>()
            // getString throws if the key is absent, so every room must carry nightly_prices. An
            // empty list arrives as "[]" and is skipped. Otherwise it must be an object whose keys
            // are paired with their prices parsed as floats.
            if (room.getString("nightly_prices") != null && room.getString("nightly_prices") != "[]") {
                val pricesObj = room.getJSONObject("nightly_prices")
                for (key in pricesObj.keys()) {
                    val priceStr = pricesObj.getString(key)
                    prices.add(Pair(key, priceStr.toFloat()))
                }
            }

            // Apart from type, category, description and prices, the constructor arguments are
            // constants, not values from the response.
            val roomObj = HotelsList.Hotel.Room(0,
                roomType,
                roomCategory,
                roomDesc,
                1,
                false,
                prices)
            result.add(roomObj)
        }
        return result
    }

    /**
     * Holds one hotel's entry from hotel_details, with stars already truncated to an Int and type
     * still a code into the hotel types table.
     */
    data class HotelDetails(val stars: Int,
                            val image: String,
                            val name: String,
                            val type: String,
                            val address: String)
}
