/*
 * Adds fragments to the FragmentManager and records each one in a BackStack keyed by menu id, so
 * every bottom-menu tab keeps its own pile of fragments. Fragments are added rather than replaced,
 * and switching tabs only shows or hides them, so a tab's screens stay attached while another tab
 * is active. Back navigation goes through BackStack, which commits the removal of the top fragment
 * itself. The menu-history methods pass straight through to BackStack.
 */
package com.velvania.shopper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class BackStackManager(private val fragmentManager: FragmentManager) {

    /**
     * Public, so callers can read stacks directly; the transactions made here and the pushes into
     * this object have to stay in step.
     */
    val backStack = BackStack()

    fun clearBackStackHistory() {
        backStack.clearBackStackHistories()
    }

    private fun addFragment(
        container: Int,
        fragment: Fragment
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Fade animations apply only in the main container; other containers get no animation.
        if (container == R.id.fragment_in_main) {
            fragmentTransaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )

        }

        // Adding instead of replacing keeps the earlier fragment in the container under the new
        // one, so removing the top fragment on back reveals it.
        fragmentTransaction.add(
            container,
            fragment
        )

        // commit schedules the transaction, so the caller pushes the fragment onto its stack
        // before the FragmentManager has actually attached it.
        fragmentTransaction.commit()
    }

    private fun addFragmentAndBackStack(
        container: Int,
        fragment: Fragment,
        listMenuPositionType: Int
    ) {
        addFragment(
            container,
            fragment
        )

        backStack.pushFragmentToStack(listMenuPositionType, fragment)
    }

    /**
     * Tags the fragment with its simple class name and uses no animation, then pushes it onto the
     * menu's stack like any other fragment.
     */
    fun addBaseFragment(
        fragment: Fragment,
        menuId: Int
    ) {

        fragmentManager.beginTransaction()
            .add(R.id.fragment_in_main, fragment, fragment.javaClass.simpleName)
            .commit()

        backStack.pushFragmentToStack(menuId, fragment)
    }

    /**
     * The default menu id is read from Config at each call, so a call that passes only a fragment
     * stacks it on the currently selected tab in the main container.
     */
    fun loadFragmentAndAddToBackStack(
        fragment: Fragment,
        menuId: Int = Config.lastSelectedNavigationItemId,
        containerId: Int = R.id.fragment_in_main
    ) {

        addFragmentAndBackStack(
            containerId,
            fragment,
            menuId
        )

    }

    fun getFragmentStackCount(menuId: Int): Int {
        return backStack.getFragmentStackCount(menuId)
    }

    /**
     * Returns false, and removes nothing, when the tab holds only its base fragment or the id is
     * unknown.
     */
    fun popFragmentBackStack(menuId: Int): Boolean {
        return backStack.popFragmentBackStack(menuId, fragmentManager)
    }

    /**
     * Shows every fragment of the target tab, then hides every fragment of the active tab, one
     * transaction per fragment; since nothing is removed, each tab keeps its screens in order.
     * Equal ids do nothing, which avoids hiding the tab that was just shown.
     */
    fun handleMenuSwitch(activeMenuId: Int, targetMenuId: Int){

        if (activeMenuId != targetMenuId) {

                // An exception stops the remaining show and hide steps; it is caught here and not
                // rethrown.
                try {

                    backStack.getFragmentStack(targetMenuId)?.forEach {

                        //show every fragment already opened in the target menu's stack
                        fragmentManager.beginTransaction()
                            .show(it)
                            .commit()

                    }

                    backStack.getFragmentStack(activeMenuId)?.forEach {

                        //hide all fragments in the previously active menu's stack
                        fragmentManager.beginTransaction()
                            .hide(it)
                            .commit()

                    }

                } catch (e: Exception) {
                    e.message
                }

            }

    }

    /**
     * Despite its name, this records menuId in the menu history and ignores ids that are already
     * present.
     */
    fun updateMenuStackCount(menuId: Int) {
        backStack.updateMenuStack(menuId)
    }

    fun getMenuStackCount(): Int {
        return backStack.getMenuStackCount()
    }

    /**
     * Returns the tab to go back to; see BackStack.popMenuBackStack for the single-entry and empty
     * cases.
     */
    fun popMenuStack(): Int {
        return backStack.popMenuBackStack()
    }

}
