/*
 * Gson type token for reading saved WhatsApp message data into WhatsappActivity.MainData.
 */
package com.miladex.visitors.activities

import com.google.gson.reflect.TypeToken

internal class WhatsappDataTypeToken : TypeToken<WhatsappActivity.MainData>()
