package com.welderio.travel_module_new.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// 酒店详细信息数据类，继承自可序列化的 Parcelable 接口
@Parcelize
data class HotelInfo(
    @SerializedName("code") val code: String,
    @SerializedName("address") val address: String,
    @SerializedName("stars") val stars: String,
    @SerializedName("name") val name: String,
    @SerializedName("hotel_type") val type: String,
    @SerializedName("images") val images: List<Image>?,

    // 其他可选信息
    @SerializedName("introduction") val introduction: String?,
    @SerializedName("information") val information: String?,
    @SerializedName("attraction_information") val attractionInformation: String?,
    @SerializedName("room_amenity") val roomAmenity: String?,
    @SerializedName("facilities") val facilities: List<String>?,
    @SerializedName("amenity") val amenity: String?,
    @SerializedName("location_information") val locationInformation: String?,

    // 经纬度信息
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
) : Parcelable {
    // 图片信息数据类，继承自可序列化的 Parcelable 接口
    @Parcelize
    data class Image(
        val original: String,
        val thumbnail: String
    ) : Parcelable
}
