/*
 * A host is told when an IdentityItem fragment is ready.
 */
package app.fragment2

import fm.qingting.live.page.identity.IdentityItem

interface OrgSupplementHost {
    fun onFragmentReady(fragment: IdentityItem)

    
}
