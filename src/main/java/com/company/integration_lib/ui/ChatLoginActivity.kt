/*
 * Shows the chat login screen by inflating its layout on creation, with no state or logic of its
 * own.
 */
package com.company.integration_lib.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nztapk.R

class ChatLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matrix_chat_login)
    }
}
