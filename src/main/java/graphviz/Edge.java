/*
 * Directed edge whose name is fixed at construction from its endpoints' names. computeTailHead
 * lets each endpoint annotate the edge, as Anchor does, and cloning rebuilds the edge between
 * already-cloned endpoints.
 */
package graphviz;

public class Edge extends Item {

	private Item source;
	private Item target;

	public Edge(Item source, Item target) {
		super(source.getName() + "->" + target.getName());
		this.source = source;
		this.target = target;
	}

	void computeTailHead() {
		source.process("ltail", this);
		target.process("lhead", this);
	}

	public Item getSource() {
		return source;
	}

	public Item getTarget() {
		return target;
	}

	@Override
	public Edge clone(CloneScoreboard board) {
		return board.clone(this);
	}

	@Override
	public void accept(IGraphVisitor visitor) {
		visitor.visit(this);
	}

}
