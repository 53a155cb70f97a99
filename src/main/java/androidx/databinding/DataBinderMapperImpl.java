/*
 * Adds the com.lorvonix.alarms.pro mapper once, at construction, so layout lookups through the
 * merged mapper can reach it.
 */
package androidx.databinding;

/** The mapper DataBindingUtil loads by name, joining the app's, as the data-binding compiler writes it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.lorvonix.alarms.pro.DataBinderMapperImpl());
    }
}
