/*
 * JUnit 4 tests that pin down the board model: pipe and bar pieces, selectors, water flow across a
 * Tabuleiro, the Gerenciador's selection and click handling, and the serialisation of a Lance.
 * Each test assigns the shared fields before reading them, so no test depends on another's state.
 * The placement asserts expect inserePeca to return 1 when a piece is accepted and 2 when it is
 * refused. They also expect getPosicoes to be indexed from zero while inserePeca takes coordinates
 * counted from one.
 */
package tests;

import codigo.Barra;
import codigo.Cano;
import codigo.Gerenciador;
import codigo.Jogador;
import codigo.Lance;
import codigo.Posicao;
import codigo.Seletor;
import codigo.Tabuleiro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Assert;
import org.junit.Test;

public class Tests {	

	Seletor s;
	Cano c;
	Barra b;
	Tabuleiro t;
	Jogador j;
	Gerenciador g;
	
	@Test
	public void seletorTemId(){
		s = new Seletor(1, 1);
		Assert.assertTrue(s.getID() == 1);
	}
	
	@Test
	public void canoTemTipo(){
		c = new Cano(2);
		// Cano(2) is expected to join sides 4 and 2 and to report its type back unchanged.
		Assert.assertTrue(c.getLado1() == 4);
		Assert.assertTrue(c.getLado2() == 2);
		Assert.assertTrue(c.getTipo() == 2);
	}
	
	@Test
	public void canoRetornaOOutroLado(){
		c = new Cano(2);
		int lado1 = c.getLado1();
		Assert.assertTrue(c.getOutroLado(lado1) == 2);
		// getOutroLado maps one side of the pipe to its other side, so 4 gives 2, while side 1,
		// which this pipe does not touch, gives 0.
		Assert.assertTrue(c.getOutroLado(1) == 0);
	}
	
	@Test
	public void barraTemTamanho(){
		b = new Barra(2);
		Assert.assertTrue(b.getTamanho() == 3);
	}
	
	@Test
	public void seletorPossuiCanos(){
		s = new Seletor(1, 2);
		// The asserts expect slot 1 of the zero-indexed getPecas array to hold the type-2 pipe.
		Assert.assertTrue(s.getPecas()[1].getTipo() == 2);
	}
	
	@Test
	public void seletorSelecionaPeca(){
		s = new Seletor(1, 2);
		s.selecionaPeca(2);
		Assert.assertTrue(s.getPecaSelecionada().getTipo()==2);
	}
	
	@Test
	public void seletorSabeSeTemPecaSelecionada(){
		s = new Seletor(1, 2);
		Assert.assertTrue(s.getPecaSelecionada().getTipo()==1); //Padrão selecionado é peça 1
	}
	
	@Test
	public void tabuleiroTemPosicaoDeInicio(){
		t = new Tabuleiro(1);
		// The start piece is expected to report 2 from getSaiAgua as soon as the board exists,
		// before any pipe is placed.
		Assert.assertTrue(t.getInicio().getPeca().getSaiAgua() == 2);
	}
	
	@Test
	public void tabuleiroTemPosicaoDeFim(){
		t = new Tabuleiro(1);
		Assert.assertTrue(t.getFim().getPeca().getFim() == 2);
	}
	
	@Test
	public void seEntraAguaDeUmLadoSaiDoOutro(){
		c = new Cano(1);
		c.entraAgua(1);
		// Water entering a type-1 pipe on side 1 is expected to leave on side 3.
		Assert.assertTrue(c.getSaiAgua() == 3);
	}
	
	@Test
	public void seUmCanoConectaComUmQueSaiAguaAAguaSaiDeleEsquerdaDireita(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		Cano c = new Cano(2);
		// The pipe goes one column right of the start. Placed at (linha, coluna+1) counted from
		// one, it lands in array cell [linha-1][coluna], and water from the start is expected to
		// flow into it, giving saiAgua 2.
		t.inserePeca(c, linha, coluna + 1);	
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna].getPeca().getSaiAgua() == 2);
	}
	
	@Test
	public void seUmCanoConectaComUmQueSaiAguaAAguaSaiDeleEsquerdaBaixo(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		Cano c = new Cano(5);
		// Same placement as the previous test with a type-5 pipe, which is expected to emit on
		// side 3.
		t.inserePeca(c, linha, coluna + 1);	
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna].getPeca().getSaiAgua() == 3);
	}
	
	@Test
	public void seUmCanoConectaComUmQueSaiAguaAAguaSaiDeleEsquerdaCima(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		Cano c = new Cano(3);
		t.inserePeca(c, linha, coluna + 1);	
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna].getPeca().getSaiAgua() == 1);
	}
	
	@Test 
	public void seCanosJuntamAguaVaiAteOFimDireitaDireitaDireita(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		Cano c = new Cano(2);
		Cano c2 = new Cano(2);
		// The far pipe is placed first, so it can only receive water once the nearer pipe links it
		// to the start. The assert reads it at index coluna+1.
		t.inserePeca(c2, linha, coluna + 2);	
		t.inserePeca(c, linha, coluna + 1);	
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna+1].getPeca().getSaiAgua() == 2);
	}
	
	@Test
	public void tabuleiroColocaBarra(){
		t = new Tabuleiro(1);
		b = new Barra(1);
		// Barra(1) centred at (3,3) is expected to fill rows 2 to 4 of column 3, which are array
		// cells [1..3][2]. Each of those cells records that centre.
		t.inserePeca(b, 3, 3);
		Assert.assertTrue(t.getPosicoes()[1][2].temPeca());
		Assert.assertTrue(t.getPosicoes()[2][2].temPeca());
		Assert.assertTrue(t.getPosicoes()[3][2].temPeca());	
		Assert.assertTrue(((Barra) t.getPosicoes()[1][2].getPeca()).getLinhaCentro() == 3);	
		Assert.assertTrue(((Barra) t.getPosicoes()[1][2].getPeca()).getColunaCentro() == 3);	
	}
	
	@Test
	public void barraNaoPodeTamparEntradaCanoFim(){
		t = new Tabuleiro(1);
		Posicao p = t.getFim();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		b = new Barra(2);
		// A size-3 bar centred two columns left of the end, on the end's row, is expected to be
		// refused with 2.
		Assert.assertTrue(t.inserePeca(b, linha, coluna-2) == 2);
	}
	
	@Test
	public void barraNaoPodeTamparSaidaAgua(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		b = new Barra(2);
		Assert.assertTrue(t.inserePeca(b, linha, coluna+2) == 2);
	}
	
	@Test
	public void oTabuleiroCriaUmaCopiaIgualComIdDiferente(){
		t = new Tabuleiro(1);
		// The copy is expected to take the id passed to duplicar rather than the original's.
		Tabuleiro outro = t.duplicar(2);
		
		Assert.assertTrue(t.getID()!=outro.getID());
	}
	
	@Test
	public void canoPodeSerColocadoSobreCano(){
		t = new Tabuleiro(1);
		Cano c = new Cano(2);
		Cano c2 = new Cano(3);
		Assert.assertTrue(t.inserePeca(c, 2, 2)==1);
		// A second pipe on an occupied cell is accepted and replaces the first, so cell [1][1]
		// then reports type 3.
		Assert.assertTrue(t.inserePeca(c2, 2, 2)==1);
		Assert.assertTrue(t.getPosicoes()[1][1].getPeca().getTipo()==3);
	}
	
	@Test
	public void naoBloqueiaCanoNaVertical(){
		t = new Tabuleiro(1);
		Cano c = new Cano(1);
		
		// Column 2 never holds the start (column 1) or the end (column 8).
		Assert.assertTrue(t.inserePeca(c, 1, 2)==1);
	}
	
	@Test
	public void naoPodeColocarCanoEmCimaDeBarra(){
		t = new Tabuleiro(1);
		
		Cano c = new Cano(1);
		b = new Barra(1);
		
		// The bar centred at (4,4) covers rows 3 to 5 of column 4. Pipes on those rows are
		// refused, while row 2, just above it, is accepted, even a second time.
		t.inserePeca(b, 4, 4);
		
		Assert.assertTrue(t.inserePeca(c, 2, 4)==1);
		Assert.assertTrue(t.inserePeca(c, 3, 4)==2);
		Assert.assertTrue(t.inserePeca(c, 4, 4)==2);
		Assert.assertTrue(t.inserePeca(c, 5, 4)==2);
		Assert.assertTrue(t.inserePeca(c, 2, 4)==1);	
	}
	
	@Test
	public void naoPodeColocarBarraEmCimaDeBarra(){
		t = new Tabuleiro(1);
		
		b = new Barra(1);
		Barra b2 = new Barra(2);
		
		t.inserePeca(b, 4, 4);
		
		// Every centre that would overlap the placed bar is expected to be refused.
		Assert.assertTrue(t.inserePeca(b2, 3, 4)==2);
		Assert.assertTrue(t.inserePeca(b2, 4, 4)==2);
		Assert.assertTrue(t.inserePeca(b2, 5, 4)==2);
	}
	
	@Test
	public void naoPodeColocarBarraColadaEmBarra(){
		t = new Tabuleiro(1);
		
		b = new Barra(1);
		Barra b2 = new Barra(2);
		
		t.inserePeca(b, 4, 4);

		Assert.assertTrue(t.inserePeca(b2, 6, 4)==2);
		Assert.assertTrue(t.inserePeca(b2, 4, 2)==2);
		Assert.assertTrue(t.inserePeca(b2, 2, 2)==2);
	}
	
	@Test
	public void seCanoMudaCaminhoMudaSaiAgua(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		Cano c = new Cano(2);
		Cano c2 = new Cano(2);
		Cano c3 = new Cano(3);
		t.inserePeca(c2, linha, coluna + 2);	
		t.inserePeca(c, linha, coluna + 1);	
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna+1].getPeca().getSaiAgua() == 2);
		// Overwriting the pipe at coluna+1 with a type 3 is expected to recompute the flow, so
		// that cell now emits on side 1 instead of 2.
		t.inserePeca(c3, linha, coluna + 1);
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna].getPeca().getSaiAgua() == 1);
	}
	
	@Test
	public void seCanoMudaParaDeSairAguaNoCanoAntigo(){
		t = new Tabuleiro(1);
		Posicao p = t.getInicio();
		int linha = p.getLinha();
		int coluna = p.getColuna();
		Cano c = new Cano(2);
		Cano c2 = new Cano(2);
		Cano c3 = new Cano(2);
		Cano c4 = new Cano(3);
		t.inserePeca(c2, linha, coluna + 2);	
		t.inserePeca(c, linha, coluna + 1);	
		t.inserePeca(c3, linha, coluna + 3);	
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna+1].getPeca().getSaiAgua() == 2);
		t.inserePeca(c4, linha, coluna + 2);
		// The type-3 pipe now at coluna+2 turns the water away, so the pipe at coluna+3 downstream
		// is expected to drop to 0.
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna+1].getPeca().getSaiAgua() == 1);
		Assert.assertTrue(t.getPosicoes()[linha-1][coluna+2].getPeca().getSaiAgua() == 0);
		// A pipe next to the start that does not take the water sends the front back to the start.
		t.inserePeca(new Cano(1), linha, coluna + 1);
		// The water position is compared by reference with the start position.
		Assert.assertTrue(t.getPosicaoAgua() == t.getInicio());
	}
	
	@Test
	public void cadaJogadorPossuiSeusRespectivosSeletores(){
		g = new Gerenciador();
		t = g.getTab(1);
	}	

	@Test
	public void gerenciadorSelecionaPecasDoJogador(){
		g = new Gerenciador();
		// Pipe selection goes to selector 1 and bar selection to selector 2. getPecaSelecionada
		// therefore takes the selector number, and the type-2 bar is expected to be three cells
		// long.
		g.selecionarCano(5);
		g.selecionarBarra(2);
		Assert.assertTrue(g.getPecaSelecionada(1).getTipo() == 5);
		Assert.assertTrue(g.getPecaSelecionada(2).getTipo() == 2);
		Assert.assertTrue(g.getPecaSelecionada(2).getTamanho() == 3);
	}
	
	@Test
	public void cliqueForaDePartidaNaoMudaTabuleiro(){
		g = new Gerenciador();
		// No match has been started, so clicks on either board are expected to be ignored. The
		// third argument picks the board, and the click at (2,2) maps to cell [1][1].
		g.indicarCliqueTabuleiro(2, 2, 1);
		g.indicarCliqueTabuleiro(4, 4, 2);
		Assert.assertFalse(g.getTab(1).getPosicoes()[1][1].temPeca());
		Assert.assertFalse(g.getTab(2).getPosicoes()[3][3].temPeca());
	}
	
	@Test
	public void lanceEnviadoLevaCaminhoCompleto() throws Exception{
		t = new Tabuleiro(1);
		// The copy gets no pieces and travels as the second board of the Lance.
		Tabuleiro barras = t.duplicar(2);
		// Row of the start to the row of the end down column 2, then right to column 7.
		int linhaInicio = t.getInicio().getLinha();
		int linhaFim = t.getFim().getLinha();
		// passo is -1, 0 or 1 depending on whether the end lies above, on or below the start's
		// row. The loop therefore fills only the rows strictly between them in column 2.
		int passo = Integer.signum(linhaFim - linhaInicio);
		for (int linha = linhaInicio + passo; linha != linhaFim; linha += passo) {
			t.inserePeca(new Cano(1), linha, 2);
		}
		for (int coluna = 3; coluna <= 7; coluna++) {
			t.inserePeca(new Cano(2), linhaFim, coluna);
		}
		// Column 2 still lacks the pieces on the start's and end's rows, so the path must not
		// count as complete yet.
		Assert.assertFalse(t.checaCaminhoCompleto());
		// When start and end share a row, one straight pipe closes the gap. Otherwise type 5 or 3
		// turns off the start's row and type 4 or 6 turns into the end's row, chosen by the sign
		// of passo.
		if (passo == 0) {
			t.inserePeca(new Cano(2), linhaInicio, 2);
		} else {
			t.inserePeca(new Cano(passo > 0 ? 5 : 3), linhaInicio, 2);
			t.inserePeca(new Cano(passo > 0 ? 4 : 6), linhaFim, 2);
		}
		Assert.assertTrue(t.checaCaminhoCompleto());
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Writing the Lance to bytes and reading it back checks that both boards and their pieces
		// survive Java serialisation.
		new ObjectOutputStream(bytes).writeObject(new Lance(t, barras));
		Lance recebido = (Lance) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The receiver reads the mover's pipe board as its tab2.
		Assert.assertTrue(recebido.getTab1().checaCaminhoCompleto());
		Assert.assertFalse(recebido.getTab2().checaCaminhoCompleto());
	}

}
