/*
 * Gives the merged mapper the app package's generated mapper as its one child, so app layout
 * lookups reach it.
 */
package androidx.databinding;

/** The app-level mapper DataBindingUtil loads by name (the data-binding compiler writes it per app). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvania.shopper.DataBinderMapperImpl());
  }
}
