// Stand-in for the instance-id service: one random id for this app run.
package com.google.firebase.iid

import java.util.UUID

class FirebaseInstanceId private constructor() {
    private val id = UUID.randomUUID().toString()

    fun d(): String = id

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
