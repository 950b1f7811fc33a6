/*
 * Groups the Validator interface, whose two checks each take a string and return whether it
 * passes.
 */
package unnamed;

public final class Validation
{
  public static abstract interface Validator
  {
    public abstract boolean matchesRule(String paramString);

    public abstract boolean matchesPattern(String paramString);
  }
}
