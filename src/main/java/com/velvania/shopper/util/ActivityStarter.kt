/*
 * Builds an Intent for the target activity step by step and starts it on begin, logging the given
 * name first.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.Intent

/**
 * Starts an activity with a chain of extras: ActivityStarter.start(context, Target::class.java, "name")
 * .putExtra(key, value).begin().
 */
object ActivityStarter {

    fun start(context: Context, target: Class<*>, name: String): Starter = Starter(context, Intent(context, target), name)

    class Starter(private val context: Context, private val intent: Intent, private val name: String) {

        fun putExtra(key: String, value: String?): Starter {
            intent.putExtra(key, value)
            // Returning the same Starter lets the calls chain; every extra goes into one Intent.
            return this
        }

        fun begin() {
            Logger.d("ActivityStarter: $name")
            // Nothing starts before begin; the Intent carries every extra added before this call.
            context.startActivity(intent)
        }
    }
}
