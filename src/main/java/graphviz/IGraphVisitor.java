/*
 * Each element's accept calls the overload matching its runtime class.
 */
package graphviz;

public interface IGraphVisitor {

	void visit(Graph graph);

	void visit(Item i);

	void visit(Edge edge);
}
