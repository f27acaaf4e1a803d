/*
 * Lets the shopper pick a delivery day and time slot and save it. On view creation the view model
 * loads the available days; on success they are stored in the companion `dayList`, which the
 * parent and child fragments both read. A ViewPager then gets one child page and one tab per day,
 * with unavailable days greyed out. Each page lists that day's slots, and the selection lives only
 * in the items' `IsSelected` flags. Save sends the selected date and slot id. On success it copies
 * them into `CustomerValues`, publishes `DeliveryTimeSelected` on `RxBus` and goes back.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.velvania.model.data.LocationBasedDayModel
import com.velvania.model.data.LocationBasedOperationModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentSelectDeliveryTimeBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getApiMessage
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Locale

class SelectDeliveryTimeFragment : BaseFragment() {
    private val TAG = SelectDeliveryTimeFragment::class.java.simpleName
    private lateinit var binding: FragmentSelectDeliveryTimeBinding
    private lateinit var model: SelectDeliveryTimeViewModel
    /**
     * Formats the date and, on a second line, the weekday name, in the device locale; it is fed
     * milliseconds built from `Time` seconds.
     */
    private val sdf = SimpleDateFormat("dd.MM.yyyy\nEEEE", Locale.getDefault())

    companion object {
        fun newInstance() = SelectDeliveryTimeFragment()

        // Held in the companion, so it outlives any one fragment and is the single source that the
        // adapter, child pages and save logic read; a successful load replaces it wholesale.
        var dayList: MutableList<LocationBasedDayModel?> = mutableListOf()
    }

    /**
     * Returns the first day holding any item with `IsSelected` true, or null when nothing is
     * selected.
     */
    private fun getSelectedDay(): LocationBasedDayModel? {
        return dayList.find { it?.Items?.find { it?.IsSelected == true } != null }
    }

    /**
     * Looks only inside the day from `getSelectedDay`, so it returns the first selected item of
     * that day.
     */
    private fun getSelectedOperation(): LocationBasedOperationModel? {
        return getSelectedDay()?.Items?.find { it?.IsSelected == true }
    }

    private fun setListeners() {
        binding.saveButton.setOnClickListener {
            Logger.d("saveButton clicked")

            val selectedDay = getSelectedDay()
            val selectedOperation = getSelectedOperation()
            Logger.d("selectedDay: ${selectedDay}, date: ${selectedDay?.Date}")
            Logger.d("selectedOperation: ${selectedOperation}, Id: ${selectedOperation?.Id}")

            val selectedDate = selectedDay?.Date
            val operationId = selectedOperation?.Id

            // With no selection no request is sent; the user only sees a warning.
            if (selectedDate == null || operationId == null) {
                Toasty.warning(requireContext(), getString(R.string.please_select_delivery_time)).show()
                return@setOnClickListener
            }

            model.setDeliveryTimeWrapper(selectedDate, operationId)
        }
    }

    private fun setObservers() {
        // Captured by the tab lambda and set once, so only the first enabled tab the mediator
        // configures triggers a scroll; it starts false again each time `setObservers` runs.
        var scrolledToFirstNonDisabled = false
        model.availableDeliveryTimesResponse.observe(viewLifecycleOwner, {
            if (it is ResResult.Success) {
                val response = it.result
                if (response?.success == true) {
                    // Must be replaced before the adapter is built, because page count and page
                    // content both read `dayList`.
                    dayList = response.list?.toMutableList() ?: mutableListOf()

                    val adapter = MyFragmentStateAdapter(this)

                    binding.viewPager.adapter = adapter

                    // The mediator runs this lambda per position on attach. `Time` is in seconds,
                    // so 1000 becomes 1,000,000 ms before formatting.
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        val v = LayoutInflater.from(context).inflate(R.layout.tab_text_view_layout, binding.tabLayout, false)
                        val timestamp = dayList[position]?.Time ?: 0L
                        val dateString = sdf.format(timestamp * 1000)
                        val textView = v.findViewById<AppCompatTextView>(R.id.textView)
                        textView.text = dateString

                        // Reads the raw response list rather than `dayList`; both share the same
                        // order because `dayList` is a copy of it. A `Status` of null counts as
                        // available.
                        val isRed = it.result?.list?.get(position)?.Status == false
                        if (isRed) {
                            textView.setTextColor(Color.parseColor("#C8C8C8"))
                            v.setBackgroundColor(Color.parseColor("#F0F0F0"))
                        } else {
                            // Moves to the first available day.
                            if (!scrolledToFirstNonDisabled) {
                                scrolledToFirstNonDisabled = true
                                binding.viewPager.setCurrentItem(position, true)
                            }

                            context?.apply {
                                v.setBackgroundColor(ContextCompat.getColor(this, R.color.app_main_color))
                            }
                        }

                        context?.apply {
                            binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#757575"))
                        }

                        tab.customView = v

                    }.attach()

                    // Runs after attach, so a day that already holds a selection overrides the
                    // first-available scroll.
                    swipeViewPagerIfNeed()
                } else {
                    // A failed load leaves the screen after the error toast.
                    val errorMessage = it.result?.message?.getApiMessage() ?: getString(R.string.something_went_wrong_try_again)
                    Toasty.error(requireContext(), errorMessage).show()
                    activity?.onBackPressed()
                }
            }
        })

        model.setDeliveryTimeResponse.observe(viewLifecycleOwner, {
            if (it is ResResult.Success) {
                val response = it.result
                if (response?.success == true) {
                    // The selection is read again when the response arrives, falling back to an
                    // empty date and id 0 when none is found.
                    CustomerValues.deliveryTimeDate = getSelectedDay()?.Date ?: ""
                    val selectedOperation = getSelectedOperation()
                    CustomerValues.deliveryTimeOperationId = selectedOperation?.Id ?: 0

                    // Start and end times go on separate lines; a null time prints as "null".
                    val desc = "${selectedOperation?.TimeStart}\n${selectedOperation?.TimeEnd}"
                    CustomerValues.deliveryTimeDesc = desc

                    Logger.d("setLocationResponse başarılı.")
                    val successMessage = it.result?.message?.getApiMessage() ?: getString(R.string.successful)
                    Toasty.success(requireContext(), successMessage).show()

                    // Published after `CustomerValues` is updated, so the event and the stored
                    // values match.
                    RxBus.publish(Events.DeliveryTimeSelected(
                        CustomerValues.deliveryTimeOperationId,
                        CustomerValues.deliveryTimeDate,
                        CustomerValues.deliveryTimeDesc
                    ))

                    activity?.onBackPressed()
                } else {
                    // Only the stored `CustomerValues` selection is cleared; the `IsSelected`
                    // flags in `dayList` stay as they are.
                    CustomerValues.clearLocationBasedShippingDeliveryTimeSelections()
                    Logger.d("setLocationResponse başarısız")
                    val errorMessage = it.result?.message?.getApiMessage() ?: getString(R.string.something_went_wrong_try_again)
                    Toasty.error(requireContext(), errorMessage).show()
                }
            }
        })

        model.loading.observe(viewLifecycleOwner, {
            if (it) {
                showLoadingWithVisibleContent()
            } else {
                hideLoading()
            }
        })
    }

    private fun swipeViewPagerIfNeed() {
        getSelectedDay()?.let {
            // The day came from `dayList`, so `indexOf` (equality-based) finds a valid position.
            val position = dayList.indexOf(it)
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_delivery_time, container, false)
        // Scoped to this fragment, unlike the activity-scoped `SharedViewModel` the pages use.
        model = ViewModelProvider(this).get(SelectDeliveryTimeViewModel::class.java)
        AnalyticsFunctions.screen("teslimat_zamani")

        setTitle(getString(R.string.delivery_time))
        setListeners()
        setObservers()
        // Requested only after the observers are registered, so the response is handled here.
        model.getAvailableDeliveryTimesWrapper()

        return setChildFragmentView(binding.root)
    }

    inner class MyFragmentStateAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // Read each time it is queried, so it follows the current `dayList`.
            return dayList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Only the index is passed; the page looks up its day in `dayList` itself.
            return SelectDeliveryTimeChildFragment.newInstance(position)
        }

    }

    class SelectDeliveryTimeChildFragment : Fragment() {
        private val TAG = SelectDeliveryTimeChildFragment::class.java.simpleName
        private var positionInList = 0
        private lateinit var list: MutableList<LocationBasedOperationModel>

        companion object {
            fun newInstance(position: Int): SelectDeliveryTimeChildFragment {
                val selectDeliveryTimeChildFragment = SelectDeliveryTimeChildFragment()
                val args = Bundle()
                args.putInt("position", position)
                selectDeliveryTimeChildFragment.arguments = args
                return selectDeliveryTimeChildFragment
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val root = inflater.inflate(R.layout.fragment_select_delivery_time_child, container, false)

            // A missing argument falls back to the first day.
            positionInList = arguments?.getInt(("position")) ?: 0
            // `getOrNull` gives an empty page for an out-of-range index. The new list holds the
            // same item objects as `dayList`, so flag changes made there show here after a
            // refresh.
            list = dayList.getOrNull(positionInList)?.Items?.toMutableList() ?: mutableListOf()

            val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
            val adapter = SelectDeliveryTimeAdapter(list)
            // Activity-scoped, so every page observes the same LiveData and all of them refresh
            // together.
            val model = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                dayList.forEach {
                    it?.Items?.forEach {
                        it?.IsSelected = false
                    }
                }
                Logger.d("teslimat saatine tıklandı. Tüm seçimler kaldırılıyor.")

                // Assumes the adapter position matches the order of this day's `Items`, since the
                // adapter list was copied from them.
                val selectedItem = dayList[positionInList]?.Items?.get(position)
                if (selectedItem != null) {
                    // The flags were just cleared, so this reads false and the tapped slot always
                    // ends up selected.
                    val isItemSelected = selectedItem.IsSelected ?: false
                    selectedItem.IsSelected = !isItemSelected
                }

                Logger.d("data : ${dayList}")
                // Only the change matters; observers ignore the posted position.
                model.selectedTime.postValue(position)
            }

            model.selectedTime.observe(viewLifecycleOwner, {
                Logger.d("selectedTime in observer")
                // Each page redraws its whole list, so slots cleared on other days show as
                // unselected too.
                adapter.notifyDataSetChanged()
            })

            return root
        }
    }

    class SharedViewModel : ViewModel() {
        /**
         * Carries the tap signal that tells every page to refresh.
         */
        val selectedTime = MutableLiveData<Int>()
    }
}
