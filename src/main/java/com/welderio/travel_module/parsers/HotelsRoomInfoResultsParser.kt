/*
 * Parses a hotel details response into coordinates, phone, description, image links and a flat
 * list of bookable rooms. The hotel fields come from hotelDet.hotel_details.hotel_detail and fall
 * back to defaults when absent. The room_types and meal_types arrays are first indexed by code,
 * and these maps are then used to fill in names and quantities while walking the offers in
 * hotel_info.results. Each room inside each offer becomes one Room, so an offer with several rooms
 * adds several entries.
 */
package com.welderio.travel_module.parsers

import com.meltavio.janarewards.travel_module.models.HotelsList
import org.json.JSONArray
import org.json.JSONObject

object HotelsRoomInfoResultsParser {

    /**
     * Result of parse; missing hotel fields become 0.0 coordinates or empty strings, and images
     * holds the "original" entry of each image object.
     */
    data class HotelDetails(
        val latitude: Double,
        val longitude: Double,
        val phone: String,
        val hotelInformation: String,
        val images: List<String>,
        val rooms: List<HotelsList.Hotel.Room>
    )

    /**
     * Returns null, never a partial result, if any required key is missing or any value fails to
     * convert, because every step sits in one try block.
     */
    fun parse(response: String): HotelDetails? {
        var hotelDetails: HotelDetails? = null
        try {
            var img: JSONArray
            var i: Int
            var roomType: String
            var roomQuantity: Int
            val hotels = JSONObject(response)
                .getJSONObject("hotelDet")
                .getJSONObject("hotel_details")
                .getJSONObject("hotel_detail")
            val phone = if (hotels.has("phone"))
                hotels.getString("phone")
            else ""
            val latitude = if (hotels.has("latitude")) hotels.getDouble("latitude") else 0.0
            val longitude = if (hotels.has("longitude")) hotels.getDouble("longitude") else 0.0
            // A JSON null in descriptions reads as the string "null", so this check skips it
            // before getJSONObject, which would otherwise throw.
            val hotelInformation = if (hotels.has("descriptions")
                && hotels.getString("descriptions") != "null"
                && hotels.getJSONObject("descriptions").has("hotel_information")
            ) {
                hotels.getJSONObject("descriptions").getString("hotel_information")
            } else ""
            val images = arrayListOf<String>()
            // An empty array, whose text is "[]", is skipped; each element that is present must
            // have an "original" field or the whole parse fails.
            if (hotels.has("images")
                && hotels.getString("images") != null
                && hotels.getString("images") != "[]"
            ) {
                img = hotels.getJSONArray("images")
                i = 0
                while (i < img.length()) {
                    val item = img.getJSONObject(i).getString("original")
                    images.add(item)
                    i++
                }
            }

            // Room types are indexed by code so each offered room below can look up its display
            // name and quantity.
            val roomTypes = mutableMapOf<String, JSONObject>()
            i = 0
            img = JSONObject(response).getJSONObject("hotelDet").getJSONArray("room_types")
            while (i < img.length()) {
                val item = img.getJSONObject(i)
                val code = item.getString("code")
                val name = item.getString("name")
                roomType = name
                roomTypes[code] = item
                i++
            }

            // Meal types are indexed by code; every offer's meal_type must appear here, since the
            // lookup below uses !! and an unknown code aborts the parse with null.
            val mealTypes = mutableMapOf<String, JSONObject>()
            i = 0
            img = JSONObject(response).getJSONObject("hotelDet").getJSONArray("meal_types")
            while (i < img.length()) {
                val item = img.getJSONObject(i)
                val code = item.getString("code")
                mealTypes[code] = item
                i++
            }

            val rooms = arrayListOf<HotelsList.Hotel.Room>()
            var id = 0
            img = JSONObject(response)
                .getJSONObject("hotelDet")
                .getJSONObject("hotel_info")
                .getJSONArray("results")
            i = 0
            // Each offer can hold several rooms, and id is bumped once per offer, so all its rooms
            // share it; two offers with two and one rooms give ids 1, 1 and 2.
            while (i < img.length()) {
                val item = img.getJSONObject(i)
                // A JSON null for nonrefundable yields true, otherwise the stored boolean is used,
                // and the value is passed as isNonRefundable.
                val isRefundable = if (item.getString("nonrefundable") == null || item.getString("nonrefundable") == "null") true else item.getBoolean("nonrefundable")
                val offerKey = item.getString("code")
                val array = item.getJSONArray("rooms")
                id++
                val additionalInfo = item.getString("additional_info")
                val offerUnit = mealTypes[item.getString("meal_type")]!!
                val offerMealType = offerUnit.getString("name")
                val offerPrice = item.getDouble("price")
                var j = 0
                while (j < array.length()) {
                    val item2 = array.getJSONObject(j)
                    val roomTypeNew = item2.getString("room_type")
                    // An unknown room_type code falls back to the raw code as the name and a
                    // quantity of 1.
                    if (roomTypes[roomTypeNew] != null) {
                        roomType = roomTypes[roomTypeNew]!!.getString("name")
                        roomQuantity = roomTypes[roomTypeNew]!!.getInt("quantity")
                    } else {
                        roomType = roomTypeNew
                        roomQuantity = 1
                    }
                    val roomClass = item2.getString("room_category")
                    val roomDescription = item2.getString("room_description")
                    val prices = arrayListOf<Pair<String, Float>>()
                    // Each key of nightly_prices is paired with its value parsed from text to
                    // Float; a non-numeric value throws and makes the whole parse return null.
                    val pricesUnit = item2.getJSONObject("nightly_prices")
                    val it = pricesUnit.keys()
                    while (it.hasNext()) {
                        val date = it.next()
                        val price = pricesUnit.getString(date)
                        prices.add(Pair(date, price.toFloat()))
                    }
                    rooms.add(
                        HotelsList.Hotel.Room(
                            id = id,
                            roomType = roomType,
                            roomClass = roomClass,
                            roomDescription = roomDescription,
                            quantity = roomQuantity,
                            isNonRefundable = isRefundable,
                            prices = prices,
                            additionalInfo = additionalInfo,
                            mealType = offerMealType,
                            code = offerKey,
                            offerPrice = offerPrice
                        )
                    )
                    j++
                }
                i++
            }

            hotelDetails = HotelDetails(
                latitude = latitude,
                longitude = longitude,
                phone = phone,
                hotelInformation = hotelInformation,
                images = images,
                rooms = rooms
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hotelDetails
    }
}
