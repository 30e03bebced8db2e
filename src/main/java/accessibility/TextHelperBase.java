/*
 * Abstract CompatBase subtype that declares no members of its own.
 */
package accessibility;

import support.CompatBase;

public abstract class TextHelperBase extends CompatBase {
}
