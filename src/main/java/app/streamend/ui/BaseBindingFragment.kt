package app.streamend.ui

import app.base.BaseDataBindingFragment

// The reward ranking page injects nothing, so it rests on the plain data-binding fragment.
typealias BaseBindingFragment<V> = BaseDataBindingFragment<V>
