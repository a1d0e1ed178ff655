package com.miladex.visitors.activities

import com.google.common.reflect.TypeToken
import com.miladex.visitors.activities.WhatsappActivity.WhatsappData

/**
 * Subclass of [TypeToken] that fixes its type argument to [WhatsappData].
 */
class WhatsappActivityLoader internal constructor() : TypeToken<WhatsappData>()
