/*
 * Gives bottom sheets a shared frame. A subclass calls setContentView from onCreateView, which
 * inflates the frame layout and binds it to the subclass's view model, with this fragment as
 * lifecycle owner. It then nests the subclass view in frmContent. The view model carries the
 * header texts and the second-title visibility that the frame shows.
 */
package com.velvania.shopper.app_modules.base_bottom_sheet

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvania.shopper.R
import com.velvania.shopper.databinding.FragmentBaseBottomSheetBinding

/**
 * A bottom sheet in the app's frame (fragment_base_bottom_sheet): the subclass inflates its own
 * view in onCreateView and returns setContentView(...), which puts that view in the frame and binds
 * the frame to the subclass's BaseBottomSheetViewModel.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private var baseBinding: FragmentBaseBottomSheetBinding? = null

    protected fun setContentView(
        view: View?,
        baseBottomSheetViewModel: BaseBottomSheetViewModel,
        title: String = "",
        secondTitle: String = "",
        isSecondTitleVisible: LiveData<Boolean>? = null,
    ): View? {
        val binding: FragmentBaseBottomSheetBinding =
            DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_base_bottom_sheet, null, false)
        baseBinding = binding
        // Without a lifecycle owner, the layout's LiveData expressions would not update the views.
        binding.lifecycleOwner = this
        binding.view = baseBottomSheetViewModel
        baseBottomSheetViewModel.title.value = title
        baseBottomSheetViewModel.secondTitle.value = secondTitle
        isSecondTitleVisible?.observe(this) { baseBottomSheetViewModel.showSecondTitle.value = it }
        // A null view leaves frmContent empty, and the frame is still returned.
        view?.let { binding.frmContent.addView(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding together with the view, so it is not held past the view's life.
        baseBinding = null
    }
}
