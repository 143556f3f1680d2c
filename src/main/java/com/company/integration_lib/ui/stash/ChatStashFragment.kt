/*
 * On view creation, routes the user by session state. A logged-in session opens the chat through
 * the injected navigator and finishes the host activity. Otherwise the login fragment takes over
 * the activity's container.
 */
package com.company.integration_lib.ui.stash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import chatlogin.ChatLoginFragment
import chatnav.ChatNavigator
import chatstash.ChatStashViewModel
import com.nztapk.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatStashFragment : Fragment(R.layout.fragment_matrix_chat_stash) {

    private val chatNavigator: ChatNavigator by inject()

    private val stashViewModel: ChatStashViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (stashViewModel.session.isLoggedIn()) {
            chatNavigator.openChat(requireContext())
            requireActivity().finish()
        } else {
            // Uses the activity's fragment manager, so the login fragment replaces whatever
            // currently fills R.id.container.
            requireActivity()
                .supportFragmentManager
                .commit {
                    replace(R.id.container, ChatLoginFragment::class.java.newInstance())
                }
        }
    }

}
