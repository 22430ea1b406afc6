/*
 * Captures a subclass's type argument, which must be a type variable, and compares tokens by that
 * variable alone.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;

/** Type token for TypeVariable type. */
public abstract class TypeVariableToken<T> extends TypeCapture<T> {

  public final TypeVariable<?> typeVariable;

  public TypeVariableToken() {
    Type type = capture();
    // Fails through checkArgument at construction when the captured type is a class or any other
    // Type that is not a variable.
    Preconditions.checkArgument(
        type instanceof TypeVariable, "%s should be a type variable.", type);
    this.typeVariable = (TypeVariable<?>) type;
  }

  @Override
  public final boolean equals(@CheckForNull Object o) {
    if (o instanceof TypeVariableToken) {
      TypeVariableToken<?> that = (TypeVariableToken<?>) o;
      // equals, hashCode and toString all use typeVariable alone, so two tokens that capture the
      // same variable are equal.
      return typeVariable.equals(that.typeVariable);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return typeVariable.hashCode();
  }

  @Override
  public final String toString() {
    return typeVariable.toString();
  }
}
