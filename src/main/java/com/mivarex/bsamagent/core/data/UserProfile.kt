package com.mivarex.bsamagent.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The signed-in game-center account (table `agent_up`): the account ids, the API's access token,
 * and what the profile shows.
 */
@Entity(tableName = "agent_up")
data class UserProfile(
    @PrimaryKey @ColumnInfo(name = "uid") @SerializedName("Uid") var userId: Long,
    @SerializedName("AuthToken") var authToken: String?,
    @SerializedName("BsId") var bsId: String?,
    @SerializedName("BsOpenId") var bsOpenId: String?,
    @SerializedName("RegId") var regId: String?,
    @SerializedName("AccessToken") var accessToken: String?,
    @SerializedName("NickName") var nickname: String?,
    @SerializedName("AvatarUrl") var avatarUrl: String?,
    @SerializedName("CountryCode") var countryCode: String?,
    @SerializedName("Phone") var phone: String?,
    @SerializedName("From") var from: Int = 0,
    @SerializedName("UnionID") var unionId: String? = null
)
