/*
 * Wraps the forum post feeds read from the JSON key Posts. It extends BaseObservable but declares
 * no bindable properties.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

class ForumPost (@SerializedName("Posts")
                 val posts:List<ForumPostFeed>):BaseObservable(){

}
