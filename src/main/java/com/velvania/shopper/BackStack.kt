/*
 * Tracks navigation history for the bottom menu: one fragment stack for each of the five known
 * menu ids, plus a stack of menu ids kept in first-visit order. A menu id outside the five maps to
 * no stack, so pushes for it are ignored and its count reads as 0. Pops always leave the bottom
 * fragment of each tab, and the bottom entry of the menu stack, in place.
 */
package com.velvania.shopper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvania.shopper.util.Logger
import java.util.Stack

class BackStack {

    /**
     * True if the menu id was already pushed; updateMenuStack uses this so each id appears at most
     * once in menuStack.
     */
    private fun isHaveSameItem(menuId: Int): Boolean {
        return menuStack.contains(menuId)
    }

    private val TAG = BackStack::class.java.simpleName

    private val homeStack = Stack<Fragment>()
    private val categoriesStack = Stack<Fragment>()
    private val favoritesStack = Stack<Fragment>()
    private val basketStack = Stack<Fragment>()
    private val profileStack = Stack<Fragment>()

    /**
     * Menu ids in first-visit order; a tab that is visited again keeps its old position.
     */
    private val menuStack = Stack<Int>()

    fun clearBackStackHistories() {
        homeStack.clear()
        categoriesStack.clear()
        favoritesStack.clear()
        basketStack.clear()
        profileStack.clear()

        menuStack.clear()
    }

    /**
     * Returns the live stack rather than a copy, so BackStackManager.handleMenuSwitch iterates the
     * real contents; any other id yields null.
     */
    fun getFragmentStack(menuId: Int): Stack<Fragment>? {
        return when (menuId) {
            R.id.home -> {
                homeStack
            }

            R.id.categories -> {
                categoriesStack
            }

            R.id.favorites -> {
                favoritesStack
            }

            R.id.basket -> {
                basketStack
            }

            R.id.profile -> {
                profileStack
            }

            else -> {
                null
            }

        }
    }

    /**
     * Folds the null case into 0, so an unknown menu id counts as empty.
     */
    fun getFragmentStackCount(menuId: Int): Int {

        val currentSize = getFragmentStack(menuId)?.size

        if (currentSize != null) {
            return currentSize
        }

        return 0
    }

    fun getMenuStackCount(): Int {
        return menuStack.size
    }

    fun popFragmentBackStack(menuId: Int, fragmentManager: FragmentManager): Boolean {
        if (getFragmentStack(menuId) != null) {

            val currentStack = getFragmentStack(menuId)

            // Pops only when at least two fragments remain, so a tab's first fragment is never
            // removed; with size 1 or an unknown id the method returns false.
            if ((currentStack?.size ?: 0) > 1) {

                // The fragment is already off the stack before the removal is committed, so an
                // exception from the transaction is only logged and true is still returned.
                try {
                    val removeFragmentFromStack = getFragmentStack(menuId)?.pop()

                    if (removeFragmentFromStack != null) {
                        fragmentManager.beginTransaction().remove(removeFragmentFromStack).commit()
                    }

                } catch (e: Exception) {
                    Logger.e("popFragmentBackStack : " + e.message)
                }

                return true
            }
        }

        return false
    }

    /**
     * Returns the menu id to show after a back step: with [home, basket, profile] it pops profile
     * and returns basket; with one entry it returns that entry without popping. updateMenuStack
     * must have run at least once first, because peek on an empty Stack throws
     * EmptyStackException.
     */
    fun popMenuBackStack(): Int {

        val menuStackSize = menuStack.size

        Logger.i("menuStackSize -> $menuStackSize")


        if (menuStackSize > 1) {
            menuStack.pop()

            return menuStack.peek()
        }

        return menuStack.peek()
    }

    /**
     * Silently ignores menu ids that have no stack.
     */
    fun pushFragmentToStack(menuId: Int, fragment: Fragment) {

        if (getFragmentStack(menuId) != null) {

            getFragmentStack(menuId)?.push(fragment)

        }

    }

    /**
     * Visiting home, then basket, then home again leaves [home, basket], because ids already
     * present are not pushed again.
     */
    fun updateMenuStack(menuId: Int) {
        Logger.i("updateMenuStack : $menuId")

        if (!isHaveSameItem(menuId)) {
            menuStack.push(menuId)
        }

    }
}
