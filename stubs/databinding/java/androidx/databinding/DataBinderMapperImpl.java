// Stands in for the DataBinderMapperImpl that the unserved data-binding build tools would generate
// for the app: the mapper DataBindingUtil asks, holding the app's mapper and the modules' mappers.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The app's mapper and the modules' mappers come into the build one by one as their bindings
     * compile, so they are found by name; one that is not in the build yet is left out. Each adds
     * the mappers it depends on (lib.ui through lib.paging, lib.log through lib.log.autotrack).
     */
    private static final String[] MAPPERS = {
            "fm.qingting.live.DataBinderMapperImpl",
            "fm.qingting.lib.zhibo.DataBinderMapperImpl",
            "fm.qingting.lib.paging.DataBinderMapperImpl",
            "fm.qingting.lib.ui.DataBinderMapperImpl",
            "fm.qingting.lib.log.autotrack.DataBinderMapperImpl",
            "fm.qingting.lib.push.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MAPPERS) {
            Class<?> mapperClass;
            try {
                mapperClass = Class.forName(name);
            } catch (ClassNotFoundException notInBuild) {
                continue;
            }
            try {
                addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
    }
}
