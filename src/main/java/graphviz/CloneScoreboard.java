package graphviz;

import java.util.HashMap;

class CloneScoreboard {
	private HashMap<Item, Item> map = new HashMap<>();

	/**
	 * Clone item. The source item is then mapped to this clone. An object of type item is created
	 * ignoring the dynamic type of the given item.
	 */
	Item clone(Item item) {
		// Always builds a plain Item, so dynamic type and subclass state are dropped.
		Item clone = new Item(item.getName());
		item.clonePropertiesInto(clone);
		map.put(item, clone);
		return clone;
	}

	/**
	 * Clone edge. Its source and target are taken from the clones already in the scoreboard.
	 * The edge itself is not added to the scoreboard.
	 */
	Edge clone(Edge item) {
		// Source and target must have been cloned first, or the edge ends up with null ends.
		Item source = map.get(item.getSource());
		Item target = map.get(item.getTarget());
		Edge e = new Edge(source, target);
		item.clonePropertiesInto(e);
		return e;
	}

	/**
	 * Clone anchor. The anchor's graph should already be in the scoreboard. The source anchor is then
	 * mapped to this clone.
	 * @param a anchor to be cloned
	 * @return a copy of the anchor 
	 */
	Anchor clone(Anchor a) {
		// The anchor's graph must be cloned before the anchor, or the clone gets a null graph.
		Graph graph = (Graph) map.get(a.getGraph());
		Anchor clone = new Anchor(graph);
		map.put(a, clone);
		a.clonePropertiesInto(clone);
		return clone;
	}

	/**
	 * get clone from scoreboard
	 */
	Item getClone(Item item) {
		return map.get(item);
	}

	/**
	 * Remaps an original to a substitute, so edges cloned afterwards attach to the substitute.
	 */
	void update(Item original, Item clone) {
		map.put(original, clone);
	}

	/**
	 * Registers the clone before copying properties, so later lookups find it.
	 */
	Graph clone(Graph g) {
		Graph clone = g.clone();
		map.put(g, clone);
		g.clonePropertiesInto(clone);
		return clone;
	}
}
