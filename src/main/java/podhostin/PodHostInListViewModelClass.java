package podhostin;

public final class PodHostInListViewModelClass {
    /**
     * A plain string, not a class literal, so renaming the class does not update it.
     */
    public static String getClassName() {
        return "fm.qingting.live.page.streaming.garbenia.PodHostInListViewModel";
    }
}
