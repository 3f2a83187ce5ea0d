// Stands in for androidx.databinding's DataBinderMapper, the base of the generated layout-to-binding mapper.
package databinding;

public abstract class DataBinderMapper {
}
