/*
 * Named node or settings entry holding DOT properties keyed by name; plain items ignore the
 * edge-endpoint hook process.
 */
package graphviz;

import java.util.HashMap;
import java.util.Map;

public class Item extends ANamedElement {

	private Map<String, NamedProperty> properties = new HashMap<>();

	public Item(String name) {
		super(name);
	}

	/**
	 * Replaces any earlier value for that name and returns the previous property, or null.
	 */
	public NamedProperty setProperty(String name, String value) {
		return properties.put(name, new NamedProperty(name, value));
	}

	public NamedProperty setQuotedProperty(String name, String value) {
		return properties.put(name, new NamedProperty(name, value, true));
	}

	NamedProperty[] getProperties() {
		return properties.values().toArray(new NamedProperty[] {});
	}

	public void accept(IGraphVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		return "Item<" + getName() + ">";
	}

	public Iterable<NamedProperty> properties() {
		return properties.values();
	}

	public Item clone(CloneScoreboard board) {
		return board.clone(this);
	}

	/**
	 * Copies values through getValue, so a quoted property becomes an unquoted one whose text
	 * already has the quotes and prints the same.
	 */
	protected void clonePropertiesInto(Item i) {
		for (String key : properties.keySet()) {
			i.setProperty(key, properties.get(key).getValue());
		}
	}

	protected void process(String name, Edge edge) {
	}

}
