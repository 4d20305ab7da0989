/*
 * Turns a fares response into flight data by running a bundled JavaScript script in an embedded V8
 * engine. The public process reads the script from the app assets and passes it, with the response
 * and rate, to the private overload. That overload extracts the fares, calls the script and copies
 * its first three results into a new object. Any failure is printed and yields an empty JSONObject
 * rather than an exception.
 */
package com.welderio.travel_module.parsers

import android.content.Context
import android.util.Log
import com.welderio.travel_module.Utils
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object HikerHitchProcessor {

    /**
     * The rate arrives as text and must parse as a double, such as "1.25"; otherwise the caller
     * receives an empty object.
     */
    fun process(context: Context, response: JSONObject, rate: String): JSONObject {
        var ret = JSONObject()

        try {
            val inputStream: InputStream = context.assets.open("process.js")
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()

            // use closes the reader, and with it the asset stream, even if reading fails; lines
            // are appended without their line breaks.
            bufferedReader.use {
                var line: String? = bufferedReader.readLine()

                while (line != null) {
                    stringBuilder.append(line)
                    line = bufferedReader.readLine()
                }
            }

            Utils.readFromFile(context)
            Log.d("HikerHitchProcessor", "rate_1 $rate")

            ret = process(stringBuilder.toString(), response, rate)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret
    }

    /**
     * Expects a "results" string that itself holds JSON, with the fares under GetFaresResponse,
     * GetFaresResult and Fares; a missing key throws and the returned object stays empty.
     */
    private fun process(jsScript: String, response: JSONObject, rate: String): JSONObject {
        Log.d("HikerHitchProcessor", "rate $rate")
        val rateDouble = rate.toDouble()
        val ret = JSONObject()
        var v8: V8? = null
        var params: V8Array? = null
        var result: Any? = null
        try {
            Log.d("HikerHitchProcessor", "resp $response")

            val jsonResponse = response.getString("results")
            val respObj = JSONObject(jsonResponse)
            val flightsObject = respObj.getJSONObject("GetFaresResponse").getJSONObject("GetFaresResult")
                .getJSONObject("Fares")
            Log.d("HikerHitchProcessor", "rate_2 $rateDouble")

            // Run the bundled script's processFunction(fares, "", "price", rate) in a V8 runtime
            v8 = V8.createV8Runtime("", "/tmp")
            v8.executeVoidScript(jsScript)
            params = V8Array(v8)
            params.push(flightsObject.toString())
            params.push("")
            params.push("price")
            params.push(rateDouble)

            result = v8.executeFunction("processFunction", params)
            // The script must return an array whose indices 0, 1 and 2 are read as flights,
            // carriers and minimum price; a shorter array throws before anything is put.
            val kotlinList = V8ObjectUtils.toList(result as V8Array)
            val jsonArr = JSONArray(kotlinList)

            val flightsArray = jsonArr[0]
            val carriers = jsonArr[1]
            val minPrice = jsonArr[2]

            Timber.d("flightsArray: $flightsArray")
            Timber.d("carriers: $carriers")
            Timber.d("minPrice: $minPrice")

            ret.put("flightsRaw", flightsArray)
            ret.put("carrierCodesRaw", carriers)
            ret.put("minPrice", minPrice)

        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            (result as? Releasable)?.release()
            params?.release()
            v8?.release()
        }

        return ret

    }
}
