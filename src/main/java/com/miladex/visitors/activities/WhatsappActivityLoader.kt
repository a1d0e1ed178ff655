package com.miladex.visitors.activities

import d.c.c.f.b_2

/**
 * Subclass of [b_2] that fixes its type argument to [WhatsappData].
 */
class WhatsappActivityLoader internal constructor() : b_2<WhatsappData>()
