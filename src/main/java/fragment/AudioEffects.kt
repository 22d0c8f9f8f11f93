package fragment

/** The sound-effect panel's callbacks. */
interface AudioEffects {
    interface AudioEffectCallback {
        fun onEffectSelected(item: EffectItem?)
    }
}
