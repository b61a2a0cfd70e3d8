/*
 * Copies a graph like CopyGraphVisitor, but each edge whose endpoint is a subgraph is redirected
 * to an invisible Anchor placed inside that subgraph's copy.
 */
package graphviz;

public class AddInvisibleNodes extends CopyGraphVisitor {

	private AddInvisibleNodes() {
		super();
	}

	private AddInvisibleNodes(Graph g, CloneScoreboard board) {
		super(g, board);
	}

	public static Graph copy(Graph graph) {
		return CopyGraphVisitor.apply(graph, new AddInvisibleNodes());
	}

	@Override
	protected AddInvisibleNodes makeVisitorForGraph(Graph g, CloneScoreboard board) {
		return new AddInvisibleNodes(g, board);
	}

	@Override
	public void visit(Edge edge) {
		Item source = this.getNode(edge.getSource());
		Item target = this.getNode(edge.getTarget());
		edge.clonePropertiesInto(result.addEdge(source, target));
	}

	/**
	 * Swaps a cloned subgraph endpoint for a new Anchor and records it in the scoreboard, so later
	 * edges to that subgraph reuse the same anchor.
	 */
	Item getNode(Item item) {
		Item clone = board.getClone(item);
		if (clone instanceof Graph) {
			Graph graph = (Graph) clone;
			Anchor a = new Anchor(graph);
			graph.addLast(a);
			board.update(item, a);
			return a;
		}
		else
			return clone;
	}

}
