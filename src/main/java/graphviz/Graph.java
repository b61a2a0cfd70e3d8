/*
 * Container for a graph or subgraph. It keeps items (nodes, settings entries and nested graphs)
 * apart from edges, and iteration yields all items and then all edges. The name index covers only
 * this level, while lookup by name also descends into subgraphs created by addSubgraph. Cloning
 * copies only the name, type and properties.
 */
package graphviz;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class Graph extends Item implements Iterable<Item> {

	private String type = "digraph";
	private LinkedList<Item> items = new LinkedList<>();
	private LinkedList<Edge> edges = new LinkedList<>();
	/**
	 * Only graphs made by addSubgraph are listed here, so get does not search graphs added through
	 * addLast.
	 */
	private LinkedList<Graph> subgraphs = new LinkedList<>();
	/**
	 * If a second item is added under an existing name, both stay in items, but lookup returns the
	 * later one.
	 */
	private HashMap<String, Item> map = new HashMap<>();

	public Graph(String name) {
		super(name);
	}

	private Graph(String name, String type) {
		super(name);
		this.type = type;
	}

	/**
	 * If the name already belongs to a graph, that graph is returned; if it belongs to any other
	 * item, this throws.
	 */
	public Graph addSubgraph(String name) {
		Item i = map.get(name);
		if (i == null) {
			Graph g = new Graph(name, "subgraph");
			addLast(g);
			subgraphs.add(g);
			return g;
		}
		else if (i instanceof Graph)
			return (Graph) i;
		else
			throw new RuntimeException("Already an item with the same name but not a graph");
	}

	public String getType() {
		return type;
	}

	public Item addNode(String name) {
		Item e = new Item(name);
		addLast(e);
		return e;
	}

	private Item get(String name) {
		Item res = map.get(name);
		if (res != null) {
			return res;
		}
		for (Graph g : subgraphs) {
			res = g.get(name);
			if (res != null) {
				return res;
			}
		}
		return null;
	}

	public Item getNodeByName(String name) {
		return this.get(name);
	}

	public Edge addEdge(String source, String target) {
		Item src = this.get(source);
		if (src == null)
			throw new InvalidParameterException("source node does not exist");
		Item tgt = this.get(target);
		if (tgt == null)
			throw new InvalidParameterException("target node does not exist");
		return addEdge(src, tgt);
	}

	protected void addFirst(Item item) {
		items.addFirst(item);
		map.put(item.getName(), item);
	}

	protected void addLast(Item item) {
		items.add(item);
		map.put(item.getName(), item);
	}

	protected void addEdge(Edge edge) {
		edges.add(edge);
	}

	public Edge addEdge(Item source, Item target) {
		Edge e = new Edge(source, target);
		addEdge(e);
		return e;
	}

	/**
	 * Counts edges too, so a graph holding only edges is not empty.
	 */
	int nbItems() {
		return items.size() + edges.size();
	}

	@Override
	public void accept(IGraphVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		return type + "(" + getName() + ")";
	}

	@Override
	public Iterator<Item> iterator() {
		return new ItemsThenEdgesIterator();
	}

	@Override
	public Graph clone(CloneScoreboard board) {
		return board.clone(this);
	}

	@Override
	protected Graph clone() {
		return new Graph(this.getName(), this.type);
	}

	class ItemsThenEdgesIterator implements Iterator<Item> {

		private Iterator<? extends Item> it = items.iterator();
		private boolean parsingItems = true;

		@Override
		public boolean hasNext() {
			// next moves on to edges only after hasNext has seen the items run out, so call
			// hasNext before each next.
			if (!parsingItems)
				return it.hasNext();
			if (!it.hasNext()) {
				parsingItems = false;
				it = edges.iterator();
			}
			return it.hasNext();
		}

		@Override
		public Item next() {
			return it.next();
		}
	}

}
