/*
 * DOT attribute name and value. A quoted property returns its value wrapped in double quotes, so a
 * quoted label Foo prints as label="Foo".
 */
package graphviz;

public class NamedProperty extends ANamedElement {
	private String value;
	private boolean isQuoted = false;

	NamedProperty(String name, String value, boolean isQuoted) {
		super(name);
		this.value = value;
		this.isQuoted = isQuoted;
	}

	NamedProperty(String name, String value) {
		this(name, value, false);
	}

	public String getValue() {
		if (isQuoted) {
			return '"' + this.value + '"';
		}
		else
			return value;
	}

	@Override
	public String toString() {
		return getName() + "=" + this.getValue();
	}

}
