/*
 * Serializable holder for a message text, an optional attachment list and an optional image
 * string.
 */
package com.miladex.visitors.Pojo

import java.io.Serializable
import java.util.ArrayList

data class MainData(var msg : String ,
                    var attachment : ArrayList<AttachmentDataModel>? = null
    , var stoleImage : String? = null) : Serializable
