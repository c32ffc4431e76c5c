package androidx.databinding;

/**
 * The app's data binding mapper: DataBindingUtil loads it by name and asks it, and through it
 * every module mapper, for the binding of each layout.
 *
 * The app module's mapper (com.mivarex.flutter_toolbox.DataBinderMapperImpl) names every module
 * mapper and compiles only once all of them do; until then each module's mapper is named here and
 * loaded by name when it is in the build, so the modules that compile get their bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.mivarex.flutter_toolbox");
    addMapper("com.mivarex.bsamagentsdk");
    addMapper("com.mivarex.bsamagent");
    addMapper("com.mivarex.bsamagent.detail");
    addMapper("com.mivarex.bsamagent.core");
    addMapper("com.mivarex.bsaccount");
    addMapper("com.mivarex.marsweb");
    addMapper("com.selviro.ai");
  }
}
