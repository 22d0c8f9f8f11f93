/*
 * Each alias is only a name: no class is created, so a page that extends one extends that Hilt_
 * base directly, and the binding type V passes through unchanged. The lettered names skip G.
 */
package app.fragment2

import app.identity.Hilt_IdentityFormFragment
import app.identity.Hilt_IdentityFragment
import app.identity.Hilt_OrgSupplementFragment
import app.identity.Hilt_OrgVerifyFragment
import app.identity.Hilt_PersonCardVerifyFragment
import app.identity.Hilt_PersonSubjoinInfoFragment
import app.identity.Hilt_PersonSupplementFragment
import app.identity.Hilt_PersonVerifyEntryFragment
import app.identity.Hilt_PersonVerifyFragment

// The identity pages' Hilt bases (app.identity), under the names the pages extend.
typealias HiltBindingFragmentA<V> = Hilt_IdentityFragment<V>
typealias HiltBindingFragmentB<V> = Hilt_IdentityFormFragment<V>
typealias HiltBindingFragmentC<V> = Hilt_OrgSupplementFragment<V>
typealias HiltBindingFragmentD<V> = Hilt_OrgVerifyFragment<V>
typealias HiltBindingFragmentE<V> = Hilt_PersonSubjoinInfoFragment<V>
typealias HiltBindingFragmentF<V> = Hilt_PersonSupplementFragment<V>
typealias HiltBindingFragmentH<V> = Hilt_PersonCardVerifyFragment<V>
typealias HiltBindingFragmentI<V> = Hilt_PersonVerifyEntryFragment<V>
/**
 * Unlike the others, this name carries no letter, so a page extending BaseBindingFragment gets the
 * person verification page's Hilt base.
 */
typealias BaseBindingFragment<V> = Hilt_PersonVerifyFragment<V>
