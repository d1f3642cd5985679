package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, in the form the data-binding compiler writes for an app: it
 * hands each layout to the app's own mapper, com.zalrora.android.dev.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalrora.android.dev.DataBinderMapperImpl());
  }
}
