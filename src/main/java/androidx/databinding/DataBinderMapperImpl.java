package androidx.databinding;

/**
 * The app's data binding mapper: DataBindingUtil loads it by name and asks it, and through it
 * every module mapper, for the binding of each layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mivarex.flutter_toolbox.DataBinderMapperImpl());
  }
}
