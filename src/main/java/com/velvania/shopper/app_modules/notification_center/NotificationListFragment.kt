/*
 * Shows the stored notifications and reacts to taps. The view model reads them through the DAO
 * taken from AppDataBase, each list it posts builds a fresh NotificationListAdapter, and a tap
 * asks the view model to mark the item read before its url is handed to mobileLinkParser. The DAO
 * is fetched here and passed into every view-model call, since the view model holds none.
 */
package com.velvania.shopper.app_modules.notification_center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.anlytics.PreviousPage
import com.velvania.shopper.R
import com.velvania.shopper.databinding.FragmentNotificationListBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationDao
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The notification centre: the push notifications stored on the device, newest first. Opening one
 * marks it read and follows its link like any link in the app.
 */
@AndroidEntryPoint
class NotificationListFragment : Hilt_NotificationListFragment() {

    private lateinit var binding: FragmentNotificationListBinding
    private lateinit var viewModel: NotificationListViewModel
    private lateinit var dao: NotificationDao

    companion object {
        fun newInstance() = NotificationListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNotificationListBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[NotificationListViewModel::class.java]
        // mContext comes from BaseFragment; the DAO is fetched again each time the view is
        // created.
        dao = AppDataBase.getInstance(mContext).notificationDaoAccess()
        binding.recyclerNotifications.layoutManager = LinearLayoutManager(context)

        viewModel.notifications.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) binding.textEmpty.show() else binding.textEmpty.gone()
            // A new adapter for every posted list; after markAsRead posts the updated list, the
            // rows are rebuilt with the unread mark gone.
            binding.recyclerNotifications.adapter = NotificationListAdapter(list) { notification ->
                viewModel.markAsRead(dao, notification)
                // A null or blank url only marks the notification read; otherwise the link is
                // parsed in lifecycleScope, with a null title or body passed as an empty string.
                notification.url?.takeIf { it.isNotBlank() }?.let { url ->
                    lifecycleScope.launch {
                        mobileLinkParser.startLinkParse(
                            url, PreviousPage.notificationCenter,
                            notificationTitle = notification.title.orEmpty(),
                            notificationBody = notification.body.orEmpty()
                        )
                    }
                }
            }
        }
        // Loads once per view creation; the list arrives through the observer above.
        viewModel.loadNotifications(dao)
        setTitle(getString(R.string.notifications))
        return setChildFragmentView(binding.root)
    }
}
