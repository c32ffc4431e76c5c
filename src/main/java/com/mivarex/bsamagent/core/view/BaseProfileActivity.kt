/*
 * Lets a screen report whether it is a profile page.
 */
package com.mivarex.bsamagent.core.view

interface BaseProfileActivity {
    fun isProfilePage(): Boolean
}
