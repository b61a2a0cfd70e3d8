/*
 * Deep-copies a graph tree. apply clones the root's name, type and properties through a fresh
 * scoreboard, then walks the original: items are cloned into the current copy, and edges are
 * rebuilt between clones the scoreboard already holds. Each subgraph gets its own visitor from
 * makeVisitorForGraph, which shares the scoreboard, so subclasses override that factory to keep
 * their behaviour at every level.
 */
package graphviz;

class CopyGraphVisitor implements IGraphVisitor {

	/**
	 * The default scoreboard is replaced by init, both in apply and in the two-argument
	 * constructor.
	 */
	protected CloneScoreboard board = new CloneScoreboard();
	protected Graph result;

	protected CopyGraphVisitor() {
	}

	protected CopyGraphVisitor(Graph g, CloneScoreboard board) {
		this.init(g, board);
	}

	protected CopyGraphVisitor makeVisitorForGraph(Graph g, CloneScoreboard board) {
		return new CopyGraphVisitor(g, board);
	}

	private void init(Graph g, CloneScoreboard board) {
		this.result = g;
		this.board = board;
	}

	public static Graph copy(Graph graph) {
		return apply(graph, new CopyGraphVisitor());
	}

	protected final static Graph apply(Graph graph, CopyGraphVisitor v) {
		CloneScoreboard board = new CloneScoreboard();
		// Mapping the root in the scoreboard lets edges that point at the root graph resolve to
		// its copy.
		Graph result = graph.clone(board);
		v.init(result, board);
		v.internalVisit(graph);
		return result;
	}

	private void internalVisit(Graph graph) {
		for (Item i : graph) {
			i.accept(this);
		}
	}

	@Override
	public void visit(Graph graph) {
		Graph r = graph.clone(board);
		result.addLast(r);
		makeVisitorForGraph(r, board).internalVisit(graph);
	}

	@Override
	public void visit(Item item) {
		Item clone = item.clone(board);
		result.addLast(clone);
	}

	@Override
	public void visit(Edge edge) {
		Edge clone = edge.clone(board);
		result.addEdge(clone);
	}

}
