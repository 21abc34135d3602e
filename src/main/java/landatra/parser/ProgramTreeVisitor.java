/*
 * Empty callbacks for the nodes acceptVisitor reaches: variable reads and declarations get one
 * call each, while unary expressions and returns get separate enter and leave calls.
 */
package landatra.parser;

/**
 * Walks the program tree through acceptVisitor. Each method does
 * nothing here; a subclass overrides those it needs.
 */
public class ProgramTreeVisitor {

    public void visitVariableAccess(PVariableAccessExpr e) {}

    public void enterUnaryExpression(PUnaryExpr e) {}

    public void leaveUnaryExpression(PUnaryExpr e) {}

    public void visitVariableDeclaration(PVariableDeclaration d) {}

    public void enterReturn(PReturn r) {}

    public void leaveReturn(PReturn r) {}
}
