package graphviz;

/**
 * Holds the name that DOT prints for a graph, an item or a property. Equality stays by identity.
 */
public abstract class ANamedElement {

	private String name;

	protected ANamedElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Package-private, so only classes in this package can rename an element.
	 */
	void setName(String name) {
		this.name = name;
	}

}
