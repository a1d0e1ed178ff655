/*
 * Gson type token letting the intent's JSON id list deserialize as ArrayList<Int>.
 */
package com.miladex.visitors.activities

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class ReminderIdsTypeToken : TypeToken<ArrayList<Int>>()
